package com.pelmevia.intellifire.android

import app.account.SessionModuleHolder
import app.appliances.appliancesModule
import app.firmware.AppModules
import app.wifi.WifiModule
import org.koin.core.module.Module

/** Every Koin module of the app, in the order they are loaded. */
val modules: List<Module> = listOf(appliancesModule, SessionModuleHolder.module, AppModules.module, WifiModule.module)

/*
 * Routes each LiveData change to one of fourteen numbered handlers, or to a default handler for
 * any other kind. Each handler casts the stored target to one screen or view model and the value
 * to the type that screen observes. It then updates views, navigates, or writes view-model state.
 * Handlers that touch views read the owner's binding or edit-text field on every access and throw
 * if it is unset, so changes must arrive only while the owner's views exist. Kinds 1 and 8 work as
 * a pair through intent extras, kind 6 registers a further observer, and kinds 9 and 10 start
 * view-model coroutines when their event value is null.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.bumptech.glide.Glide;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.pelmevia.intellifire.android.AddLocationUserFragment;
import com.pelmevia.intellifire.android.ChangePasswordFragment;
import com.pelmevia.intellifire.android.EditApplianceFragment;
import com.pelmevia.intellifire.android.MainFragment;
import com.pelmevia.intellifire.android.R;
import com.pelmevia.intellifire.android.UserAuthenticationActivity;
import com.pelmevia.intellifire.android.WizardConfigureApplianceFragment;
import com.pelmevia.intellifire.android.WizardFinishSetupFragment;
import com.pelmevia.intellifire.android.WizardGreetingFragment;
import com.pelmevia.intellifire.android.WizardLocationSelectionFragment;
import com.pelmevia.intellifire.android.WizardSetApplianceBrandFragment;
import com.pelmevia.intellifire.android.data.Appliance;
import com.pelmevia.intellifire.android.data.Location;
import com.pelmevia.intellifire.android.data.TemperatureUnit;
import com.pelmevia.intellifire.android.widget.SeekArcEx;
import com.pelmevia.intellifire.android.widget.ToggleWithHeadlineLayout;

import app.appliances.BaseEvent;
import app.appliances.ContentEvent;
import app.appliances.EmptyEvent;
import app.appliances.ErrorEvent;
import app.appliances.User;
import app.databinding.SignInOrRegisterBinding;
import app.databinding.ApplianceDiscoveryBinding;
import app.databinding.TimerControlBinding;
import app.util.Conversions;
import app.databinding.EditApplianceBinding;
import app.core.ThreeViewBinding;
import app.firmware.ApplianceViewModel;
import app.firmware.AuthScreen;
import app.firmware.ConfigureApplianceJob;
import app.firmware.LocalNetworkViewModel;
import app.firmware.SaveApplianceBlock;
import app.util.UiUtils;
import app.update.MessageState;
import app.update.UpdateFailure;
import app.update.UpdateIdle;
import app.update.UpdateState;
import app.update.UpdateSuccess;
import app.wifi.WifiConnector;

import java.util.List;

/**
 * Observer that routes LiveData updates to the screen or view model selected by {@code kind}.
 */
public final class LiveDataObserver implements androidx.lifecycle.Observer {
    /**
     * Chooses the branch in onChanged, and with it the type that target and each value are cast
     * to. 0 to 13 select a specific screen, and any other number falls to the default branch,
     * which expects an ApplianceViewModel.
     */
    public final int kind;
    /**
     * The screen or view model the selected branch acts on. It must match the class that kind
     * expects, or the cast in onChanged throws ClassCastException on the first change.
     */
    public final Object target;

    /**
     * No checks are made here. A kind and target that do not match surface only when the first
     * value is delivered.
     */
    public LiveDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads kind and target once, then runs exactly one switch branch. Every branch returns or
     * throws, and none falls through into the next case. The incoming value may be null in most
     * branches, and each branch treats null in its own way.
     */
    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // 8 is the platform value View.GONE. The 0 and 4 passed to setVisibility below are
        // View.VISIBLE and View.INVISIBLE.
        int hidden = 8;
        Object owner = this.target;
        // Shared local that only the kind 10 branch uses. It stays null until a navigation has
        // been issued, so later checks can tell whether a fallback navigation is still needed.
        Unit result = null;
        switch (kind) {
            case 0:
                // Kind 0 shows the observed location's name as the title and wires the action
                // button to that location.
                AddLocationUserFragment addLocationUserFragment = (AddLocationUserFragment) owner;
                Location location = (Location) value;
                // Throws if target is null. Most branches begin with the same check on their
                // owner.
                Intrinsics.checkNotNullParameter(addLocationUserFragment, "this$0");
                // A null location leaves the title and the button as they were.
                if (location != null) {
                    addLocationUserFragment.getTitleTextView().setText(location.name);
                    ThreeViewBinding addUserBinding = addLocationUserFragment.binding;
                    // An unset binding throws UninitializedPropertyAccessException. The throw null
                    // after it is never reached, because that call always throws. The same pattern
                    // guards every binding and edit-text read below.
                    if (addUserBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) addUserBinding.actionView).setOnClickListener(new ClickDispatcher(addLocationUserFragment, 0, location));
                    return;
                }
                return;
            case 1:
                // Kind 1 sends the user to the sign-in activity as soon as the observed user
                // becomes null.
                NetworkAwareActivity networkAwareActivity = (NetworkAwareActivity) owner;
                User user = (User) value;
                Intrinsics.checkNotNullParameter(networkAwareActivity, "this$0");
                // A non-null user needs no action, and the activity stays as it is.
                if (user == null) {
                    Intent intent = new Intent(networkAwareActivity, (Class<?>) UserAuthenticationActivity.class);
                    // The component and flags of the intent that opened this activity are passed
                    // along, so the kind 8 handler in the sign-in activity can reopen this screen
                    // with the same flags after sign-in.
                    intent.putExtra("next_activity_component", networkAwareActivity.getIntent().getComponent());
                    intent.putExtra("next_activity_flags", networkAwareActivity.getIntent().getFlags());
                    networkAwareActivity.startActivity(intent);
                    // Finishing removes this activity from the back stack. The user comes back to
                    // it only through the relaunch in kind 8, not by pressing back.
                    networkAwareActivity.finish();
                    return;
                }
                return;
            case 2:
                // Kind 2 shows the signed-in user's email address. A null user leaves the text
                // unchanged.
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) owner;
                User user2 = (User) value;
                Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                if (user2 != null) {
                    TimerControlBinding timerControlBinding = changePasswordFragment.binding;
                    if (timerControlBinding != null) {
                        ((TextView) timerControlBinding.emailText).setText(user2.email);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 3:
                // Kind 3 fills the rename dialog from the observed appliance, or closes the dialog
                // when no appliance is present.
                EditApplianceFragment.RenameApplianceDialogFragment renameApplianceDialogFragment = (EditApplianceFragment.RenameApplianceDialogFragment) owner;
                Appliance appliance = (Appliance) value;
                Intrinsics.checkNotNullParameter(renameApplianceDialogFragment, "this$0");
                if (appliance != null) {
                    // The appliance is stored on the dialog before the text is set, so later
                    // dialog code works on the same object that is displayed.
                    renameApplianceDialogFragment.appliance = appliance;
                    // The name is passed through Conversions.orEmpty so the edit text always gets
                    // a string.
                    String orEmpty = Conversions.orEmpty(appliance.name);
                    TextView textView = renameApplianceDialogFragment.editText;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editText");
                        throw null;
                    }
                    textView.setText(orEmpty);
                    // The cursor goes to the end of the text. For a name of 8 characters,
                    // setSelection(8) places it after the last character, so typing appends to the
                    // name.
                    EditText editText = renameApplianceDialogFragment.editText;
                    if (editText != null) {
                        editText.setSelection(orEmpty.length());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editText");
                        throw null;
                    }
                }
                // A null appliance dismisses the dialog, so it is never left open with nothing to
                // rename.
                renameApplianceDialogFragment.dismiss();
                return;
            case 4:
                // Kind 4 navigates to the locations list on every change. The list contents are
                // not inspected, and each new emission navigates again.
                MainFragment mainFragment = (MainFragment) owner;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                NavHostFragment.findNavController(mainFragment).navigate(new ActionOnlyNavDirections(R.id.action_locations_list));
                return;
            case 5:
                SignInOrRegisterFragment signInOrRegisterFragment = (SignInOrRegisterFragment) owner;
                AuthScreen authScreen = (AuthScreen) value;
                Intrinsics.checkNotNullParameter(signInOrRegisterFragment, "this$0");
                // The keyboard is hidden before the fields are shown or hidden, so a field that
                // becomes GONE does not keep the input method open.
                UiUtils.hideKeyboard(signInOrRegisterFragment);
                // Field layout per screen. SignIn shows the password and forgot-password link and
                // hides the confirmation. Register shows password and confirmation and hides
                // forgot-password. ForgotPassword hides all three. Each screen also sets its own
                // action label and switch-button target.
                if (authScreen == AuthScreen.SignIn) {
                    // Each view access below reads signInOrRegisterFragment.binding again and
                    // checks it again, rather than reusing the first value read.
                    SignInOrRegisterBinding signInOrRegisterBinding = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding.password.setVisibility(0);
                    SignInOrRegisterBinding signInOrRegisterBinding2 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding2.confirmPassword.setVisibility(8);
                    SignInOrRegisterBinding signInOrRegisterBinding3 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding3.forgotPassword.setVisibility(0);
                    SignInOrRegisterBinding signInOrRegisterBinding4 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding4.actionButton.setText(R.string.login);
                    SignInOrRegisterBinding signInOrRegisterBinding5 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding5.switchButton.setText(R.string.no_account_prompt);
                    SignInOrRegisterBinding signInOrRegisterBinding6 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding6 != null) {
                        signInOrRegisterBinding6.switchButton.setOnClickListener(new SignInButtonListener(signInOrRegisterFragment, 2));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (authScreen == AuthScreen.Register) {
                    SignInOrRegisterBinding signInOrRegisterBinding7 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding7.password.setVisibility(0);
                    SignInOrRegisterBinding signInOrRegisterBinding8 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding8.confirmPassword.setVisibility(0);
                    SignInOrRegisterBinding signInOrRegisterBinding9 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding9.forgotPassword.setVisibility(8);
                    SignInOrRegisterBinding signInOrRegisterBinding10 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding10.actionButton.setText(R.string.register);
                    SignInOrRegisterBinding signInOrRegisterBinding11 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding11.switchButton.setText(R.string.existing_account_prompt);
                    SignInOrRegisterBinding signInOrRegisterBinding12 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding12.switchButton.setOnClickListener(new SignInButtonListener(signInOrRegisterFragment, 3));
                    return;
                } else if (authScreen == AuthScreen.ForgotPassword) {
                    SignInOrRegisterBinding signInOrRegisterBinding13 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding13.confirmPassword.setVisibility(8);
                    SignInOrRegisterBinding signInOrRegisterBinding14 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding14.password.setVisibility(8);
                    SignInOrRegisterBinding signInOrRegisterBinding15 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding15.forgotPassword.setVisibility(8);
                    SignInOrRegisterBinding signInOrRegisterBinding16 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding16.actionButton.setText(R.string.send_password_reset_instructions);
                    SignInOrRegisterBinding signInOrRegisterBinding17 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    signInOrRegisterBinding17.switchButton.setText(R.string.back);
                    SignInOrRegisterBinding signInOrRegisterBinding18 = signInOrRegisterFragment.binding;
                    if (signInOrRegisterBinding18 != null) {
                        signInOrRegisterBinding18.switchButton.setOnClickListener(new SignInButtonListener(signInOrRegisterFragment, 4));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // A null screen or any other value leaves the field layout unchanged. The
                    // keyboard has still been hidden above.
                    return;
                }
            case 6:
                // Kind 6 builds the temperature controls from the observed appliance. How they
                // look depends on whether the appliance has a thermostat, whether that thermostat
                // is on, the firmware version string, and the brand codename.
                TemperatureControlFragment temperatureControlFragment = (TemperatureControlFragment) owner;
                Appliance appliance2 = (Appliance) value;
                // TEMPERATURE_RANGE is the level range that Conversions.progressForLevel uses to
                // turn a set point into a position on the arc.
                IntRange temperatureRange = TemperatureControlFragment.TEMPERATURE_RANGE;
                Intrinsics.checkNotNullParameter(temperatureControlFragment, "this$0");
                // The appliance is stored in the view model before the null check. A null
                // appliance therefore clears the selection, and the views keep whatever they last
                // showed.
                temperatureControlFragment.getViewModel().selectedAppliance = appliance2;
                if (appliance2 != null) {
                    // Appliances for which UiUtils.isTrue does not confirm a thermostat skip to
                    // the branch near the end that shows the unavailable message.
                    if (UiUtils.isTrue(appliance2.hasThermostat)) {
                        // With a thermostat present, the controls container is shown and the
                        // unavailable message is removed before anything else is set.
                        EditApplianceBinding editApplianceBinding = temperatureControlFragment.binding;
                        if (editApplianceBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((LinearLayout) editApplianceBinding.controlsContainer).setVisibility(0);
                        EditApplianceBinding editApplianceBinding2 = temperatureControlFragment.binding;
                        if (editApplianceBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) editApplianceBinding2.controlsUnavailableMessage).setVisibility(8);
                        // This one on/off value drives the toggle state, the arc value, whether
                        // the arc is enabled, the arc colour, and the visibility of the
                        // temperature layout below.
                        boolean isTrue = UiUtils.isTrue(appliance2.isThermostatOn);
                        EditApplianceBinding editApplianceBinding3 = temperatureControlFragment.binding;
                        if (editApplianceBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ToggleWithHeadlineLayout) editApplianceBinding3.thermostatToggle).setChecked(isTrue);
                        // Replaces the fragment's observer on the temperature unit with one for
                        // the appliance that just arrived.
                        temperatureControlFragment.getViewModel().temperatureUnit.removeObservers(temperatureControlFragment);
                        // All of this fragment's observers on the unit LiveData are removed first,
                        // so only one observer, tied to the newest appliance, stays registered.
                        // Without that step, each appliance update would add one more observer.
                        temperatureControlFragment.getViewModel().temperatureUnit.observe(temperatureControlFragment, new FragmentStateObserver(appliance2, 7, temperatureControlFragment));
                        // When the thermostat is on, the arc shows the appliance's own set point.
                        // When it is off, it uses the fixed level 2222, whatever the appliance's
                        // stored set point is.
                        int setPoint = isTrue ? appliance2.temperatureSetPoint : 2222;
                        EditApplianceBinding editApplianceBinding4 = temperatureControlFragment.binding;
                        if (editApplianceBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((SeekArcEx) editApplianceBinding4.temperatureSeekArc).setProgress(Conversions.progressForLevel(temperatureRange, setPoint));
                        // progressForLevel places setPoint within TEMPERATURE_RANGE, and the arc
                        // is then enabled only while the thermostat is on.
                        EditApplianceBinding editApplianceBinding5 = temperatureControlFragment.binding;
                        if (editApplianceBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((SeekArcEx) editApplianceBinding5.temperatureSeekArc).setEnabled(isTrue);
                        // The arc colour follows the same on/off value: orange when on, light gray
                        // when off.
                        EditApplianceBinding editApplianceBinding6 = temperatureControlFragment.binding;
                        if (isTrue) {
                            if (editApplianceBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            SeekArcEx seekArcEx = (SeekArcEx) editApplianceBinding6.temperatureSeekArc;
                            seekArcEx.setProgressColor(temperatureControlFragment.getResources().getColor(R.color.orange, null));
                        } else if (editApplianceBinding6 != null) {
                            SeekArcEx seekArcEx2 = (SeekArcEx) editApplianceBinding6.temperatureSeekArc;
                            seekArcEx2.setProgressColor(temperatureControlFragment.getResources().getColor(R.color.light_gray, null));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A firmware version string without "+hw2" never shows the info button,
                        // and the temperature layout simply follows the on/off state.
                        if (!StringsKt.contains(appliance2.firmwareVersionString, "+hw2", false)) {
                            EditApplianceBinding editApplianceBinding7 = temperatureControlFragment.binding;
                            if (editApplianceBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            MaterialButton materialButton = (MaterialButton) editApplianceBinding7.infoButton;
                            Intrinsics.checkNotNullExpressionValue(materialButton, "binding.infoButton");
                            materialButton.setVisibility(8);
                            EditApplianceBinding editApplianceBinding8 = temperatureControlFragment.binding;
                            // When the thermostat is on, the temperature layout is shown and the
                            // arc keeps the progress set from the appliance's set point.
                            if (isTrue) {
                                if (editApplianceBinding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout linearLayout = (LinearLayout) editApplianceBinding8.layoutTemperature;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutTemperature");
                                linearLayout.setVisibility(0);
                                return;
                            } else if (editApplianceBinding8 != null) {
                                ((SeekArcEx) editApplianceBinding8.temperatureSeekArc).setProgress(0);
                                // When the thermostat is off, the arc was first set from level
                                // 2222 above and has just been reset to 0. Then the temperature
                                // layout is removed.
                                EditApplianceBinding editApplianceBinding9 = temperatureControlFragment.binding;
                                if (editApplianceBinding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LinearLayout linearLayout2 = (LinearLayout) editApplianceBinding9.layoutTemperature;
                                Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.layoutTemperature");
                                linearLayout2.setVisibility(8);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else if (!Intrinsics.areEqual(appliance2.brandCodename, "")) {
                            EditApplianceBinding editApplianceBinding10 = temperatureControlFragment.binding;
                            if (editApplianceBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            MaterialButton materialButton2 = (MaterialButton) editApplianceBinding10.infoButton;
                            Intrinsics.checkNotNullExpressionValue(materialButton2, "binding.infoButton");
                            // The info button appears only when the current unit value is
                            // Fahrenheit and the thermostat is on. Celsius with the thermostat on,
                            // or a unit that has not arrived yet, both hide it.
                            materialButton2.setVisibility(temperatureControlFragment.getViewModel().temperatureUnit.getValue() == TemperatureUnit.Fahrenheit && isTrue ? 0 : 8);
                            EditApplianceBinding editApplianceBinding11 = temperatureControlFragment.binding;
                            if (editApplianceBinding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            LinearLayout linearLayout3 = (LinearLayout) editApplianceBinding11.layoutTemperature;
                            Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.layoutTemperature");
                            // hidden holds 8, so the layout is GONE whenever the thermostat is
                            // off.
                            linearLayout3.setVisibility(isTrue ? 0 : hidden);
                            return;
                        } else {
                            // An empty brand codename undoes the visibility set at the top of this
                            // branch: controls and info button are hidden, and the unavailable
                            // message is shown in their place.
                            EditApplianceBinding editApplianceBinding12 = temperatureControlFragment.binding;
                            if (editApplianceBinding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            LinearLayout linearLayout4 = (LinearLayout) editApplianceBinding12.controlsContainer;
                            Intrinsics.checkNotNullExpressionValue(linearLayout4, "binding.controlsContainer");
                            linearLayout4.setVisibility(8);
                            EditApplianceBinding editApplianceBinding13 = temperatureControlFragment.binding;
                            if (editApplianceBinding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            MaterialButton materialButton3 = (MaterialButton) editApplianceBinding13.infoButton;
                            Intrinsics.checkNotNullExpressionValue(materialButton3, "binding.infoButton");
                            materialButton3.setVisibility(8);
                            EditApplianceBinding editApplianceBinding14 = temperatureControlFragment.binding;
                            if (editApplianceBinding14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView2 = (TextView) editApplianceBinding14.controlsUnavailableMessage;
                            Intrinsics.checkNotNullExpressionValue(textView2, "binding.controlsUnavailableMessage");
                            textView2.setVisibility(0);
                            return;
                        }
                    }
                    // With no thermostat, only the controls container and the unavailable message
                    // change. The toggle, the arc and the unit observer keep their previous state.
                    EditApplianceBinding editApplianceBinding15 = temperatureControlFragment.binding;
                    if (editApplianceBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LinearLayout) editApplianceBinding15.controlsContainer).setVisibility(8);
                    EditApplianceBinding editApplianceBinding16 = temperatureControlFragment.binding;
                    if (editApplianceBinding16 != null) {
                        ((TextView) editApplianceBinding16.controlsUnavailableMessage).setVisibility(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 7:
                // Kind 7 moves the update dialog between the success, message and failure layouts
                // according to the observed UpdateState.
                UpdateFireplaceDialog updateFireplaceDialog = (UpdateFireplaceDialog) owner;
                UpdateState updateState = (UpdateState) value;
                int updateRequestNone = UpdateFireplaceDialog.REQUEST_NONE;
                updateFireplaceDialog.getClass();
                if (updateState instanceof UpdateSuccess) {
                    // On success the title becomes INVISIBLE, so it keeps its space, the action
                    // button appears, and the icon changes to the success image.
                    ApplianceDiscoveryBinding applianceDiscoveryBinding = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) applianceDiscoveryBinding.title).setVisibility(4);
                    ApplianceDiscoveryBinding applianceDiscoveryBinding2 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton) applianceDiscoveryBinding2.actionButton).setVisibility(0);
                    ApplianceDiscoveryBinding applianceDiscoveryBinding3 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) applianceDiscoveryBinding3.headline).setText(updateFireplaceDialog.getString(R.string.update_completed));
                    ApplianceDiscoveryBinding applianceDiscoveryBinding4 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) applianceDiscoveryBinding4.description).setText(updateFireplaceDialog.getString(R.string.updated_completed_description));
                    ApplianceDiscoveryBinding applianceDiscoveryBinding5 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) applianceDiscoveryBinding5.icon).setImageResource(R.drawable.success_asset);
                    return;
                } else if (updateState instanceof MessageState) {
                    // The headline depends on the message id. R.string.updating gives the
                    // in-progress headline, and any other id gives the checking-updates headline.
                    // The title always shows the message itself.
                    if (((MessageState) updateState).messageResId == R.string.updating) {
                        ApplianceDiscoveryBinding applianceDiscoveryBinding6 = updateFireplaceDialog.binding;
                        if (applianceDiscoveryBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) applianceDiscoveryBinding6.headline).setText(updateFireplaceDialog.getString(R.string.update_in_progress));
                    } else {
                        ApplianceDiscoveryBinding applianceDiscoveryBinding7 = updateFireplaceDialog.binding;
                        if (applianceDiscoveryBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) applianceDiscoveryBinding7.headline).setText(updateFireplaceDialog.getString(R.string.checking_updates));
                    }
                    ApplianceDiscoveryBinding applianceDiscoveryBinding8 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) applianceDiscoveryBinding8.title).setText(updateFireplaceDialog.getString(((MessageState) updateState).messageResId));
                    // The description keeps the checking-updates text in both message cases, even
                    // while an update is running.
                    ApplianceDiscoveryBinding applianceDiscoveryBinding9 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) applianceDiscoveryBinding9.description).setText(updateFireplaceDialog.getString(R.string.checking_updates_description));
                    // Load the spinner animation into the icon.
                    ApplianceDiscoveryBinding applianceDiscoveryBinding10 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Glide.with(updateFireplaceDialog).load(Integer.valueOf(R.drawable.spinner)).into((ImageView) applianceDiscoveryBinding10.icon);
                    return;
                } else if (updateState instanceof UpdateFailure) {
                    // Failure mirrors success but also makes the icon VISIBLE explicitly before
                    // the error image is set into it.
                    ApplianceDiscoveryBinding applianceDiscoveryBinding11 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) applianceDiscoveryBinding11.title).setVisibility(4);
                    ApplianceDiscoveryBinding applianceDiscoveryBinding12 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) applianceDiscoveryBinding12.icon).setVisibility(0);
                    ApplianceDiscoveryBinding applianceDiscoveryBinding13 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialButton) applianceDiscoveryBinding13.actionButton).setVisibility(0);
                    ApplianceDiscoveryBinding applianceDiscoveryBinding14 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) applianceDiscoveryBinding14.headline).setText(updateFireplaceDialog.getString(R.string.update_failed));
                    ApplianceDiscoveryBinding applianceDiscoveryBinding15 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) applianceDiscoveryBinding15.description).setText(updateFireplaceDialog.getString(R.string.update_failed_description));
                    ApplianceDiscoveryBinding applianceDiscoveryBinding16 = updateFireplaceDialog.binding;
                    if (applianceDiscoveryBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) applianceDiscoveryBinding16.icon).setImageResource(R.drawable.error_asset);
                    return;
                } else {
                    // UpdateIdle, and any state not matched above, leave the dialog unchanged.
                    boolean isIdle = updateState instanceof UpdateIdle;
                    return;
                }
            case 8:
                // Kind 8 completes the sign-in redirect begun by kind 1, once a user is present.
                UserAuthenticationActivity userAuthenticationActivity = (UserAuthenticationActivity) owner;
                User user3 = (User) value;
                Intrinsics.checkNotNullParameter(userAuthenticationActivity, "this$0");
                if (user3 != null) {
                    // Reads the component that kind 1 stored in the intent.
                    ComponentName nextComponent = (ComponentName) userAuthenticationActivity.getIntent().getParcelableExtra("next_activity_component");
                    // A stored component from another package is never launched. The activity only
                    // finishes.
                    if (nextComponent != null && !userAuthenticationActivity.getPackageName().equals(nextComponent.getPackageName())) {
                        userAuthenticationActivity.finish();
                        return;
                    }
                    // A null component, or one in this app's package, is launched with the stored
                    // flags. When the flags extra is missing, the flags default to 0.
                    Intent intent2 = new Intent();
                    intent2.setComponent(nextComponent);
                    intent2.setFlags(userAuthenticationActivity.getIntent().getIntExtra("next_activity_flags", 0));
                    userAuthenticationActivity.startActivity(intent2);
                    // Finishing after the launch removes the sign-in activity, so back from the
                    // relaunched screen does not return to it.
                    userAuthenticationActivity.finish();
                    return;
                }
                return;
            case 9:
                // Kind 9 drives the configure step of the setup wizard from the observed event.
                WizardConfigureApplianceFragment wizardConfigureApplianceFragment = (WizardConfigureApplianceFragment) owner;
                BaseEvent baseEvent = (BaseEvent) value;
                Intrinsics.checkNotNullParameter(wizardConfigureApplianceFragment, "this$0");
                // A null event starts the configuration coroutine. It is launched in the view
                // model's viewModelScope and stored in loadJob, so it ends no later than when the
                // view model is cleared.
                if (baseEvent == null) {
                    LocalNetworkViewModel localNetworkViewModel = (LocalNetworkViewModel) wizardConfigureApplianceFragment.configureViewModel.getValue();
                    localNetworkViewModel.getClass();
                    localNetworkViewModel.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(localNetworkViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfigureApplianceJob(localNetworkViewModel, null));
                    return;
                } else if (baseEvent instanceof ContentEvent) {
                    ((WifiConnector) wizardConfigureApplianceFragment.wifiConnectorLazy.getValue()).disconnect();
                    NavHostFragment.findNavController(wizardConfigureApplianceFragment).navigate(new ActionOnlyNavDirections(R.id.action_set_appliance_name));
                    return;
                } else if (baseEvent instanceof ErrorEvent) {
                    ErrorEvent errorEvent = (ErrorEvent) baseEvent;
                    String errorText;
                    // Only a positive code with a cause whose message is not null shows that
                    // message. For example, code 3 with a cause message m shows m, while code 0,
                    // or a missing cause or message, shows the generic initial-setup error.
                    if (errorEvent.code > 0) {
                        Throwable cause = errorEvent.cause;
                        if (cause != null) {
                            errorText = cause.getMessage();
                            if (errorText == null) {
                                errorText = wizardConfigureApplianceFragment.getString(R.string.error_initial_setup);
                                Intrinsics.checkNotNullExpressionValue(errorText, "getString(R.string.error_initial_setup)");
                            }
                        } else {
                            errorText = wizardConfigureApplianceFragment.getString(R.string.error_initial_setup);
                            Intrinsics.checkNotNullExpressionValue(errorText, "{\n                getStr…tial_setup)\n            }");
                        }
                    } else {
                        errorText = wizardConfigureApplianceFragment.getString(R.string.error_initial_setup);
                        Intrinsics.checkNotNullExpressionValue(errorText, "{\n                getStr…tial_setup)\n            }");
                    }
                    // The chosen text travels with the failure navigation action.
                    NavHostFragment.findNavController(wizardConfigureApplianceFragment).navigate(new SetupFailureAction(errorText));
                    return;
                } else {
                    return;
                }
            case 10:
                // Kind 10 finishes setup. A null event validates and saves, a ContentEvent
                // navigates onward, and an ErrorEvent navigates to the failure screen.
                WizardFinishSetupFragment wizardFinishSetupFragment = (WizardFinishSetupFragment) owner;
                BaseEvent baseEvent2 = (BaseEvent) value;
                Intrinsics.checkNotNullParameter(wizardFinishSetupFragment, "this$0");
                // The same lazily created view model supplies the serial number, the brand and the
                // save data below.
                Lazy lazyValue = wizardFinishSetupFragment.finishViewModel;
                if (baseEvent2 != null) {
                    // With a serial number, the next screen depends on the brand. Without one, the
                    // setup-failure screen is shown with the refresh error.
                    if (baseEvent2 instanceof ContentEvent) {
                        String serialNumber = ((LocalNetworkViewModel) lazyValue.getValue()).serialNumber;
                        if (serialNumber != null) {
                            Brand brand = ((LocalNetworkViewModel) lazyValue.getValue()).localCredentials;
                            if (brand != null) {
                                // Brand code "SLE" goes straight to the success confirmation. Any
                                // other code goes to the firmware update step with the serial
                                // number.
                                if (Intrinsics.areEqual(brand.code, "SLE")) {
                                    NavHostFragment.findNavController(wizardFinishSetupFragment).navigate(new ActionOnlyNavDirections(R.id.action_finishSetupFragment_to_successConfirmationFragment));
                                } else {
                                    NavHostFragment.findNavController(wizardFinishSetupFragment).navigate(new ActionFinishSetupToUpdateFirmware(serialNumber));
                                }
                                result = Unit.INSTANCE;
                            }
                            // result is still null only when the brand is null. In that case the
                            // firmware update step is used as the fallback.
                            if (result == null) {
                                NavHostFragment.findNavController(wizardFinishSetupFragment).navigate(new ActionFinishSetupToUpdateFirmware(serialNumber));
                            }
                            // Setting result here keeps the missing-serial fallback below from
                            // also running.
                            result = Unit.INSTANCE;
                        }
                        // result can still be null here only when the serial number was null.
                        if (result == null) {
                            NavHostFragment.findNavController(wizardFinishSetupFragment).navigate(new ActionSetupFailure(wizardFinishSetupFragment.getString(R.string.appliance_refresh_error)));
                            return;
                        }
                        return;
                    } else if (baseEvent2 instanceof ErrorEvent) {
                        NavController navController = NavHostFragment.findNavController(wizardFinishSetupFragment);
                        // The error event is turned into display text with the fragment's context
                        // before it is passed to the failure screen.
                        String errorMessage = UiUtils.describeError((ErrorEvent) baseEvent2, wizardFinishSetupFragment.requireContext());
                        navController.navigate(new ActionSetupFailure(errorMessage));
                        return;
                    } else {
                        return;
                    }
                }
                // A null event runs the save. The checks happen in this order: location present,
                // name not empty, SSID not empty, serial not empty. The first one that fails posts
                // an ErrorEvent with code 2 and no save starts.
                LocalNetworkViewModel localNetworkViewModel2 = (LocalNetworkViewModel) lazyValue.getValue();
                Location location2 = localNetworkViewModel2.selectedLocation;
                String pendingSerial = localNetworkViewModel2.serialNumber;
                MutableLiveData saveEvent = localNetworkViewModel2.saveEvent;
                if (location2 == null) {
                    saveEvent.setValue(new ErrorEvent(new IllegalStateException("Location is null"), 2));
                } else if (location2.name.length() == 0) {
                    saveEvent.setValue(new ErrorEvent(new IllegalStateException("Location name is empty"), 2));
                } else if (location2.wiFiSsid.length() != 0) {
                    if (pendingSerial != null && pendingSerial.length() != 0) {
                        // EmptyEvent is posted before the save coroutine launches, so saveEvent
                        // holds a non-null value while the save runs.
                        saveEvent.setValue(new EmptyEvent());
                        // The coroutine receives the validated location and serial, and it runs in
                        // the view model's viewModelScope.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(localNetworkViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveApplianceBlock(localNetworkViewModel2, location2, pendingSerial, null));
                        return;
                    }
                    saveEvent.setValue(new ErrorEvent(new IllegalStateException("Appliance serial number is empty"), 2));
                    return;
                } else {
                    saveEvent.setValue(new ErrorEvent(new IllegalStateException("Location ESSID is empty"), 2));
                    return;
                }
                return;
            case 11:
                // Kind 11 stores the observed location for the wizard and shows a greeting built
                // from it.
                WizardGreetingFragment wizardGreetingFragment = (WizardGreetingFragment) owner;
                Location location3 = (Location) value;
                Intrinsics.checkNotNullParameter(wizardGreetingFragment, "this$0");
                ((LocalNetworkViewModel) wizardGreetingFragment.greetingStoreViewModel.getValue()).selectedLocation = location3;
                if (location3 != null) {
                    ThreeViewBinding greetingBinding = wizardGreetingFragment.binding;
                    if (greetingBinding != null) {
                        ((TextView) greetingBinding.actionView).setText(wizardGreetingFragment.getString(R.string.setup_wizard_greeting_with_location, location3.name));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Without a location, a fixed prompt is shown instead.
                ThreeViewBinding greetingBinding = wizardGreetingFragment.binding;
                if (greetingBinding != null) {
                    ((TextView) greetingBinding.actionView).setText(R.string.lets_get_connected);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 12:
                // Kind 12 hands the observed list to the location adapter.
                WizardLocationSelectionFragment wizardLocationSelectionFragment = (WizardLocationSelectionFragment) owner;
                List list2 = (List) value;
                Intrinsics.checkNotNullParameter(wizardLocationSelectionFragment, "this$0");
                // A null list throws here, before the adapter is touched.
                Intrinsics.checkNotNullExpressionValue(list2, "locations");
                wizardLocationSelectionFragment.locationAdapter.setItems(list2);
                return;
            case 13:
                // Kind 13 picks the next wizard step from the observed list of locations.
                WizardSetApplianceBrandFragment wizardSetApplianceBrandFragment = (WizardSetApplianceBrandFragment) owner;
                List list3 = (List) value;
                Intrinsics.checkNotNullParameter(wizardSetApplianceBrandFragment, "this$0");
                // An empty list goes to the location-naming step. A non-empty list goes to
                // location selection.
                if (list3.isEmpty()) {
                    NavHostFragment.findNavController(wizardSetApplianceBrandFragment).navigate(new ActionOnlyNavDirections(R.id.action_set_location_name));
                    return;
                } else {
                    NavHostFragment.findNavController(wizardSetApplianceBrandFragment).navigate(new ActionOnlyNavDirections(R.id.action_select_location));
                    return;
                }
            default:
                // Any kind outside 0 to 13 tracks whether the observed appliance is in its
                // connecting phase.
                ApplianceViewModel applianceViewModel = (ApplianceViewModel) owner;
                Appliance appliance3 = (Appliance) value;
                Intrinsics.checkNotNullParameter(applianceViewModel, "this$0");
                if (appliance3 != null) {
                    // The old flag is captured before it is overwritten, so only a change from
                    // false to true is reported.
                    boolean wasConnecting = applianceViewModel.isConnecting;
                    // For example, on updates with prePurge 3, then 2, then 0: the first sets
                    // isConnecting and posts one event, the second changes nothing, and the third
                    // clears the flag.
                    if (appliance3.prePurge > 0) {
                        applianceViewModel.isConnecting = true;
                        if (!wasConnecting) {
                            // The event carries null as its value. Observers react to the change
                            // itself, not to its content.
                            applianceViewModel.connectingEvent.setValue(null);
                            return;
                        }
                        return;
                    }
                    // A prePurge of zero or less clears the flag without posting anything.
                    applianceViewModel.isConnecting = false;
                    return;
                }
                // A null appliance leaves isConnecting as it was.
                return;
        }
    }
}

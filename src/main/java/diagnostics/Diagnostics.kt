package diagnostics

// The diagnostics log the database helpers write to is the measurement log.
typealias Diagnostics = measurement.Logger

package app.device

typealias DeviceChecks = com.google.android.gms.common.wrappers.InstantApps

package app.version

typealias VersionCheck = com.google.android.gms.common.util.PlatformVersion

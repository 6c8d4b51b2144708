package app.auth.openid

/** The SDK's OpenID security helpers. */
typealias OpenIdSecurity = com.facebook.internal.security.OidcSecurityUtil

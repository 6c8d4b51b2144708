package app.splash

import com.google.android.gms.ads.interstitial.InterstitialAd
/** Show the loaded splash interstitial. */
class ShowAdAction(val ad: InterstitialAd) : SplashAction()

package app.ads.model

typealias AdError = J4.a_2

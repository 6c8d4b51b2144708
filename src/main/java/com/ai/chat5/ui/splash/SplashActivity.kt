package com.ai.chat5.ui.splash

import androidx.appcompat.app.AppCompatActivity

/** Smallest stand-in until the ads area's SplashActivity lands (theirs replaces this file). */
class SplashActivity : AppCompatActivity()

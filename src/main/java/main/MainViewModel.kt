package main

import androidx.lifecycle.ViewModel

/** The main screen's view model, registered in the app module; the screen keeps no state in it. */
class MainViewModel : ViewModel()

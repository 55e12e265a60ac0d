package app.viewmodel.init

import androidx.activity.ComponentActivity

/** Holds the activity whose ViewModels the screens share. */
class ActivityViewModelHelper(val activity: ComponentActivity)

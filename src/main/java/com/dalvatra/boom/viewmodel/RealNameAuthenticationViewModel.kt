package com.dalvatra.boom.viewmodel

/**
 * The real-name dialog's layout binds only the inherited background.
 */
class RealNameAuthenticationViewModel : BaseDialogViewModel()

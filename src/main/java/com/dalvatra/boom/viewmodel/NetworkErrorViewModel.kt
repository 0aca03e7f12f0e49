package com.dalvatra.boom.viewmodel

/**
 * The network error dialog's layout binds only the inherited background.
 */
class NetworkErrorViewModel : BaseDialogViewModel()

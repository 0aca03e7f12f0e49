package com.dalvatra.boom.callback

/**
 * Marks a view class that sets up its own layout, so resolveBindingTypes reports no data binding.
 */
interface ManualBindingMarker

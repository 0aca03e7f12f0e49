/*
 * These data-binding adapters restyle dialog views using colours, corner radii and fonts from
 * BoomSkinConfig.instance. The config is read only when an attribute is bound, so later changes to
 * it reach a view only when that view binds again. The state-list adapters reach into
 * DrawableContainerState children and tint every child except the one meant for the disabled or
 * unchecked state. The shared helpers setBitmapColor, setInsetColor and setDrawableColor pick
 * BlendModeColorFilter on API 29 and above and the PorterDuff call below it, both with SRC_IN so
 * that each icon keeps its shape and only its colour changes.
 */
@file:JvmName("BindingAdapters")

package com.dalvatra.boom.databinding

import android.content.res.ColorStateList
import android.databinding.BindingAdapter
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.support.annotation.ColorInt
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.CompoundButtonCompat
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.dalvatra.boom.R
import com.dalvatra.boom.enums.BoomFontType
import com.dalvatra.boom.library.BoomSkinConfig
import com.dalvatra.boom.widget.MyFrameAnimationView
import com.dalvatra.lib.log.ILogger

@BindingAdapter("backgroundRes")
fun setBackgroundRes(imageView: MyFrameAnimationView, resId: Int) {
    // Only hands the resource id to MyFrameAnimationView.loadAndPlay; loading and playback are
    // left to that view.
    imageView.loadAndPlay(resId)
}

@BindingAdapter(requireAll = false, value = ["boomCustomCorner","boomCustomTopCorner","boomCustomColor"])
fun setCustomCorners(view: View, corner: Boolean = false,topCorner: Boolean = false,color: Boolean = false) {
    // Returning early leaves the background untouched when none of the three flags is set.
    if (!corner && !topCorner && !color) {
        return
    }
    var drawable = view.background
    if (drawable is GradientDrawable) {
        if (corner) {
            drawable.cornerRadius = BoomSkinConfig.instance.dialogCornerRadius
        }
        if (topCorner) {
            val radius = BoomSkinConfig.instance.dialogCornerRadius
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so a radius of 16 gives [16,16,16,16,0,0,0,0], which rounds only the
            // top corners. When corner is also set, this array overrides the uniform radius
            // applied above.
            drawable.cornerRadii = floatArrayOf(radius,radius,radius,radius,0f,0f,0f,0f)
        }
        if (color) {
            drawable.setColor(BoomSkinConfig.instance.dialogMainColor)
        }
    } else if (drawable is StateListDrawable) {
        // A state list exposes its per-state drawables only through its constant state, so the
        // cast is needed; if it fails, children is null and nothing is changed.
        val dc = drawable.constantState as? DrawableContainer.DrawableContainerState
        val children = dc?.children
        if (!children.isNullOrEmpty()) {
            // Only GradientDrawable children are edited, and topCorner is not applied to
            // state-list children.
            children.forEachIndexed { index, child ->
                if (child is GradientDrawable) {
                    if (corner) {
                        child.cornerRadius = BoomSkinConfig.instance.dialogCornerRadius
                    }
                    if (color) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // getStateSet(int) exists only from API 29; a child whose state set
                            // contains the negated state_enabled is the disabled look, so it keeps
                            // its own colour.
                            if (!drawable.getStateSet(index).contains(-android.R.attr.state_enabled)) {
                                child.setColor(BoomSkinConfig.instance.dialogMainColor)
                            }
                        } else {
                            // Below API 29 the state sets cannot be read, so the first child is
                            // taken to be the disabled state and skipped.
                            if (index != 0) {
                                child.setColor(BoomSkinConfig.instance.dialogMainColor)
                            }
                        }
                    }
                }
            }
        }
    }
    view.background = drawable
}

@BindingAdapter(requireAll = false, value = ["boomCustomFilter"])
fun setCustomFilter(view: ImageView, enabled: Boolean = false) {
    if (!enabled) {
        return
    }
    // SRC_IN keeps the image's alpha and replaces its colour with the main dialog colour.
    view.setColorFilter(BoomSkinConfig.instance.dialogMainColor, PorterDuff.Mode.SRC_IN)
}

@BindingAdapter(requireAll = false, value = ["boomCustomStartIconColor","boomCustomTopIconColor","boomCustomEndIconColor","boomCustomBottomIconColor","boomCustomIconColorValue"])
fun setCustomIconColors(
    view: TextView,
    start: Boolean = false,
    top: Boolean = false,
    end: Boolean = false,
    bottom: Boolean = false,
    value: Int = BoomSkinConfig.instance.dialogPhoneIconColor,
) {
    var mainIconColor = value
    // A colour of 0 is treated as not provided and falls back to the phone icon colour from the
    // skin config.
    if (mainIconColor == 0) {
        mainIconColor = BoomSkinConfig.instance.dialogPhoneIconColor
    }
    if (start || top || end || bottom) {
        // The array holds the start, top, end and bottom drawables in that order, and any entry
        // may be null; the type checks below skip nulls.
        val drawables = view.compoundDrawablesRelative
        if (!drawables.isNullOrEmpty()) {
            if (start) {
                var drawable = drawables[0]
                if (drawable is LayerDrawable) {
                    // In a layered icon only the layer with id main_icon is tinted, and only when
                    // it is a bitmap, so the other layers keep their colours.
                    val mainDrawable = drawable.findDrawableByLayerId(R.id.main_icon)
                    if (mainDrawable is BitmapDrawable) {
                        setBitmapColor(mainDrawable,mainIconColor)
                    }
                } else if (drawable is BitmapDrawable) {
                    setBitmapColor(drawable,mainIconColor)
                }
            }
            if (top) {
                if(drawables.size >= 2) {
                    var drawable = drawables[1]
                    if (drawable is LayerDrawable) {
                        val mainDrawable = drawable.findDrawableByLayerId(R.id.main_icon)
                        if (mainDrawable is BitmapDrawable) {
                            setBitmapColor(mainDrawable,mainIconColor)
                        }
                    } else if (drawable is BitmapDrawable) {
                        setBitmapColor(drawable,mainIconColor)
                    }
                }
            }
            if (end) {
                if (drawables.size >= 3) {
                    var drawable = drawables[2]
                    if (drawable is LayerDrawable) {
                        val mainDrawable = drawable.findDrawableByLayerId(R.id.main_icon)
                        if (mainDrawable is BitmapDrawable) {
                            setBitmapColor(mainDrawable,mainIconColor)
                        }
                    } else if (drawable is BitmapDrawable) {
                        setBitmapColor(drawable,mainIconColor)
                    }
                }
            }
            if (bottom) {
                if (drawables.size >= 4) {
                    var drawable = drawables[3]
                    if (drawable is LayerDrawable) {
                        val mainDrawable = drawable.findDrawableByLayerId(R.id.main_icon)
                        if (mainDrawable is BitmapDrawable) {
                            setBitmapColor(mainDrawable,mainIconColor)
                        }
                    } else if (drawable is BitmapDrawable) {
                        setBitmapColor(drawable,mainIconColor)
                    }
                }
            }
        }
    }
}

fun setBitmapColor(drawable: BitmapDrawable,@ColorInt mainIconColor: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        drawable.colorFilter = BlendModeColorFilter(mainIconColor,BlendMode.SRC_IN)
    } else {
        drawable.setColorFilter(mainIconColor,PorterDuff.Mode.SRC_IN)
    }
}

/**
 * InsetDrawable passes the colour filter to the drawable it wraps, so the inner image is tinted
 * while the inset stays the same.
 */
fun setInsetColor(drawable: InsetDrawable,@ColorInt mainIconColor: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        drawable.colorFilter = BlendModeColorFilter(mainIconColor,BlendMode.SRC_IN)
    } else {
        drawable.setColorFilter(mainIconColor,PorterDuff.Mode.SRC_IN)
    }
}

@BindingAdapter(requireAll = false, value = ["boomCustomTextColor"])
fun setCustomTextColor(view: TextView, enabled: Boolean = false) {
    if (enabled) {
        // ColorStateList uses the first state spec that matches, so the catch-all empty spec must
        // come last. In this order a disabled view shows white and every other state shows the
        // confirm colour.
        val states: Array<IntArray?> = Array(2) { IntArray(0) }
        states[0] = intArrayOf(-android.R.attr.state_enabled)
        states[1] = intArrayOf()
        //值
        val colors = intArrayOf(Color.WHITE, BoomSkinConfig.instance.dialogConfirmTextColor)
        val csl = ColorStateList(states, colors)
        view.setTextColor(csl)
    } else {
        // When the flag is false, the cancel colour is applied as one colour for every state.
        view.setTextColor(BoomSkinConfig.instance.dialogCancelTextColor)
    }
}

@BindingAdapter(requireAll = false, value = ["boomCustomCheckBoxColor"])
fun setCustomCheckBoxColor(view: CheckBox, enabled: Boolean = false) {
    if (!enabled) {
        return
    }
    // CompoundButtonCompat returns the button drawable even on API levels where CheckBox has no
    // getter for it.
    val drawable = CompoundButtonCompat.getButtonDrawable(view)
    val color = BoomSkinConfig.instance.dialogCheckBoxMainColor
    if (drawable is StateListDrawable) {
        val dc = drawable.constantState as? DrawableContainer.DrawableContainerState
        if (dc != null && !dc.children.isNullOrEmpty()) {
            for (index in dc.children.indices) {
                val child = dc.children[index]
                ILogger.getLogger("BOOM").info("setDrawableColor $child   index $index ")
                if (child != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The children array can be longer than the number of states, so indexes
                        // without a state set are skipped before getStateSet is called.
                        if (drawable.stateCount > index) {
                            // A child whose set contains the negated state_checked is the
                            // unchecked look, so it keeps its own colour while the other children
                            // get the check box colour.
                            if (!drawable.getStateSet(index).contains(-android.R.attr.state_checked)) {
                                setDrawableColor(child, color)
                            }
                        }
                    } else {
                        // Below API 29 the first child is assumed to be the unchecked state and is
                        // left as it is.
                        if (index != 0) {
                            setDrawableColor(child, color)
                        }
                    }
                }
            }
        }
    }
}

fun setDrawableColor(child: Drawable, color: Int) {
    ILogger.getLogger("BOOM").info("setDrawableColor $child   color $color ")
    // Plain shapes take the colour as their fill, while bitmaps and inset wrappers get an SRC_IN
    // filter; any other drawable type is left unchanged.
    if (child is GradientDrawable) {
        child.setColor(color)
    } else if (child is BitmapDrawable) {
        setBitmapColor(child,color)
    } else if (child is InsetDrawable) {
        setInsetColor(child,color)
    }
}

@BindingAdapter(requireAll = false, value = ["boomCustomMainFont"])
fun setCustomMainFont(view: TextView, boomFontType: BoomFontType = BoomFontType.TITLE) {
    try {
        // TITLE and BUTTON load the matching font resource from the skin config, and any other
        // font type keeps the current typeface.
        when(boomFontType) {
            BoomFontType.TITLE -> {
                view.typeface = ResourcesCompat.getFont(view.context, BoomSkinConfig.instance.dialogTitleFont)
            }
            BoomFontType.BUTTON -> {
                view.typeface = ResourcesCompat.getFont(view.context, BoomSkinConfig.instance.dialogButtonFont)
            }
            else -> {

            }
        }
    } catch (e: Exception) {
        // A font that cannot be loaded is only logged, so the view keeps its previous typeface and
        // binding continues.
        ILogger.getLogger("BOOM").warn("find font fail！", e)
    }
}

/*
 * When the runtime config reports a sandbox environment, attachPopSign adds an image sign to the
 * top end corner of a page. It first picks a container, unwrapping a ScrollView to its first
 * child. It then passes the container to the add method for its layout type. Each add method
 * builds layout params that pin the view to the top and end edges, and adds a new image from
 * createPopSign. Containers of any other type are left unchanged.
 */
package com.dalvatra.boom.utils

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.dalvatra.boom.R
import com.dalvatra.boom.library.BoomRuntimeConfig

/**
 * 在沙盒环境下为页面右上角添加标识
 */
object PopSignDecorator {
    fun attachPopSign(rootView: View) {
        if (!BoomRuntimeConfig.require().isSandbox()) {
            return
        }

        // A plain View cannot hold children, so nothing is added to it.
        if (rootView !is ViewGroup) {
            return
        }

        var container: View = rootView
        // A ScrollView holds a single child, so the sign goes into that child and scrolls with the
        // content instead of staying over the viewport.
        if (rootView is ScrollView) {
            container = rootView.getChildAt(0)
        }

        if (container is ConstraintLayout) {
            addToConstraintLayout(container)
        } else if (container is RelativeLayout) {
            addToRelativeLayout(container)
        } else if (container is FrameLayout) {
            addToFrameLayout(container)
        }
    }

    private fun addToConstraintLayout(layout: ConstraintLayout) {
        val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Anchoring top and end to the parent puts the sign in the top-right corner in
        // left-to-right layouts and the top-left corner in right-to-left ones.
        params.topToTop = ConstraintSet.PARENT_ID

        params.endToEnd = ConstraintSet.PARENT_ID

        layout.addView(createPopSign(layout.context), params)
    }

    private fun addToRelativeLayout(layout: RelativeLayout) {
        val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.addRule(RelativeLayout.ALIGN_PARENT_END)

        layout.addView(createPopSign(layout.context), params)
    }

    private fun addToFrameLayout(layout: FrameLayout) {
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.TOP or Gravity.END

        layout.addView(createPopSign(layout.context), params)
    }

    private fun createPopSign(context: Context): ImageView {
        val imageView = ImageView(context)

        imageView.setImageResource(R.mipmap.boom_pop_sign)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return imageView
    }
}

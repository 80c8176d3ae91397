/*
 * Builds a horizontal strip of equal-width text tabs, one per fixed tag, when the view is
 * constructed. Tapping a tab moves the highlight from the previous tab to the tapped one, reports
 * its index to TagSelectListener and stores it in preIndex.
 */
package com.sdk.kotcode.androidsdk.hotn

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.kotcode.androidsdk.R

class TagSelectView(private val mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(mContext, attrs, defStyleAttr) {

    constructor(mContext: Context, attrs: AttributeSet) : this(mContext, attrs, 0)
    constructor(mContext: Context) : this(mContext, null,0)

    private var tagList = arrayListOf<String>("资讯","头条")
    private var mTagSelectListener: TagSelectListener? = null
    /**
     * Index of the last tapped tab; it stays -1 until the first tap, even though tab 0 is already
     * highlighted.
     */
    private var preIndex = -1

    //标签选择
    fun setTagSelectListener(tagSelectListener: TagSelectListener?) {
        this.mTagSelectListener = tagSelectListener;
    }

    /**
     * Runs after the property initializers above, so tagList is already filled; placed above them,
     * it would iterate an uninitialised list.
     */
    init {
        addTagView()
    }

    private fun addTagView() {

        for (i in 0 until tagList.size) {
            val tv = TextView(mContext)
            tv.text = tagList[i]
            tv.setTextColor(getColor(R.color.white))
            tv.gravity = Gravity.CENTER

            when (i) {
                0 -> {
                    tv.setBackgroundResource(R.drawable.tag_left_normal_shape)
                }
                // With the two default tags, index 1 lands here; a lone tag would only get the
                // left shape.
                tagList.size - 1 -> {
                    tv.setBackgroundResource(R.drawable.tag_right_normal_shape)
                }
                else -> {
                    tv.setBackgroundResource(R.drawable.tag_normal_shape)

                }
            }

            // The stored index equals the child position because tabs are appended in order, which
            // the getChildAt calls rely on.
            tv.tag = i
            addView(tv)
            // Zero width with weight 1 shares the row's width equally among the tabs.
            val params = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            tv.layoutParams = params

            tv.isSelected = false
            tv.setTextColor(getColor(R.color.white))
            tv.setOnClickListener {

                val intValue = tv.tag as Int
                if (intValue == preIndex) {
                    return@setOnClickListener
                }

                // Example: a first tap on tab 1 with preIndex -1 resets tab 0, highlights tab 1,
                // then sets preIndex to 1.
                if (preIndex != -1) {
                    setSelectBg(getChildAt(preIndex) as TextView, false)
                } else {
                    setSelectBg(getChildAt(0) as TextView, false)
                }
                setSelectBg(tv, true)
                mTagSelectListener?.onTagSelect(intValue)
                preIndex = intValue
            }
            if (i == 0) { // 默认选中第一
                tv.isSelected = true
                tv.setTextColor(getColor(R.color.color_ff7c34))
            }
        }
    }

    private fun setSelectBg(tv: TextView?, isSelect: Boolean) {
        if (isSelect) {
            tv?.isSelected = true
            tv?.setTextColor(getColor(R.color.color_ff7c34))
        } else {
            tv?.isSelected = false
            tv?.setTextColor(getColor(R.color.white))
        }
    }

    interface TagSelectListener {
        fun onTagSelect(pos: Int)
    }


    /**
     * Context.getColor exists only from API 23, so older devices use the Resources call.
     */
    private fun getColor(colorId: Int): Int {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mContext.getColor(colorId);
        } else {
            return mContext.resources.getColor(colorId); // This has been deprecated
        }
    }

}

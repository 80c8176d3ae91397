/*
 * Binds each Item to a row built from the layout passed as resId: title and threeStr are shown as
 * text, and twoStr is loaded into an image view by Glide.
 */
package com.sdk.kotcode.androidsdk.hotn

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sdk.kotcode.androidsdk.R

class RecycleAdapter( resId: Int,  lst: ArrayList<Item>?) : BaseQuickAdapter<Item, BaseViewHolder>(resId,lst) {


    /**
     * Called for each bound row; url is not displayed.
     */
    override fun convert(helper: BaseViewHolder, item: Item?) {
        helper.setText(R.id.tv_title,item?.title)
        Glide.with(mContext).load(item?.twoStr).into(helper.getView<ImageView>(R.id.img_view))
        helper.setText(R.id.tv_time,item?.threeStr)
    }


}

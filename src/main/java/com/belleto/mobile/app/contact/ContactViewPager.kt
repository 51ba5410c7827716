package com.belleto.mobile.app.contact

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The contact screen's pager: its pages are its own child views (the private and the business
 * list), which the adapter hands back as they stand.
 */
class ContactViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    fun setupAdapter(adapter: PagerAdapter, selectedPage: Int) {
        offscreenPageLimit = adapter.count
        this.adapter = adapter
        currentItem = selectedPage
    }
}

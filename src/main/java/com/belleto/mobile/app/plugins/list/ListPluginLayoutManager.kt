package com.belleto.mobile.app.plugins.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The list plug-ins' layout: one vertical column of their items. */
class ListPluginLayoutManager(context: Context) : LinearLayoutManager(context)

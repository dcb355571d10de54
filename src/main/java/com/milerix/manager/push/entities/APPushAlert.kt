package com.milerix.manager.push.entities

import u8.c_2

/**
 * Alert texts of a push; APPushV4 fills only body.
 */
class APPushAlert {

    @c_2("title")
    val title: String? = null

    @c_2("subtitle")
    val subtitle: String? = null

    @c_2("body")
    var body: String? = null
}

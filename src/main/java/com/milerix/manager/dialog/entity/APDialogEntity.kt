package com.milerix.manager.dialog.entity

import u8.c_2

/**
 * Server dialog fields, read-only outside the class. The settings for link, killOnClick and
 * redirectOnClick can only change inside it.
 */
class APDialogEntity {

	@c_2("title")
	val title: String = ""

	@c_2("message")
	val message: String = ""

	@c_2("link")
	var link: String? = null
		private set

	@c_2("kill_on_click")
	var killOnClick: Boolean = false
		private set

	@c_2("button_kill_text")
	val buttonKillText: String = "OK"

	@c_2("redirect_on_click")
	var redirectOnClick: Boolean = false
		private set

	@c_2("button_redirect_text")
	val buttonRedirectText: String = ""
}

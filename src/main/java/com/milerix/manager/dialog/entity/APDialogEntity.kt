/*
 * Holds dialog settings that Gson reads from JSON, using the key named in each annotation; any key
 * missing from the JSON keeps the default written here.
 */
package com.milerix.manager.dialog.entity

import com.google.gson.annotations.SerializedName

class APDialogEntity {

	@SerializedName("title")
	val title: String = ""

	@SerializedName("message")
	val message: String = ""

	@SerializedName("link")
	var link: String? = null
		private set

	@SerializedName("kill_on_click")
	var killOnClick: Boolean = false
		private set

	@SerializedName("button_kill_text")
	val buttonKillText: String = "OK"

	@SerializedName("redirect_on_click")
	var redirectOnClick: Boolean = false
		private set

	@SerializedName("button_redirect_text")
	val buttonRedirectText: String = ""
}

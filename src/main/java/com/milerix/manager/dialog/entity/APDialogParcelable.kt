/*
 * Carries dialog settings between Android components. parseEntity copies a parsed APDialogEntity
 * into an instance, writeToParcel flattens it, and the Parcel constructor, reached through
 * CREATOR, rebuilds it.
 */
package com.milerix.manager.dialog.entity

import android.os.Parcel
import android.os.Parcelable

class APDialogParcelable(
		var title: String = "",
		var message: String = "",
		var link: String? = "",
		var killOnClick: Boolean = false,
		var buttonKillText: String = "OK",
		var redirectOnClick: Boolean = false,
		var buttonRedirectText: String = "")
	: Parcelable {
	/**
	 * Copies every field from the parsed entity, so an instance built with the defaults can be
	 * filled after JSON parsing.
	 */
	fun parseEntity(entity: APDialogEntity) {
		this.title = entity.title
		this.message = entity.message
		this.link = entity.link
		this.killOnClick = entity.killOnClick
		this.buttonKillText = entity.buttonKillText
		this.redirectOnClick = entity.redirectOnClick
		this.buttonRedirectText = entity.buttonRedirectText
	}

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(title)
		writeString(message)
		writeString(link)
		// Booleans are stored as 1 or 0, and the Parcel constructor turns them back into booleans
		// by comparing with 1.
		writeInt(if (killOnClick) 1 else 0)
		writeString(buttonKillText)
		writeInt(if (redirectOnClick) 1 else 0)
		writeString(buttonRedirectText)
	}

	override fun describeContents() = 0

	/**
	 * Reads values in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later field.
	 */
	constructor(source: Parcel) : this(
			source.readString()!!,
			source.readString()!!,
			source.readString(),
			1 == source.readInt(),
			source.readString()!!,
			1 == source.readInt(),
			source.readString()!!
	)

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<APDialogParcelable> = object : Parcelable.Creator<APDialogParcelable> {
			override fun createFromParcel(source: Parcel): APDialogParcelable = APDialogParcelable(source)
			override fun newArray(size: Int): Array<APDialogParcelable?> = arrayOfNulls(size)
		}
	}
}

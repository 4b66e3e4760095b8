/*
 * Supplies the menu data from local app resources. getMenus reads a raw JSON resource into text
 * with readStreamAsString and parses it with Gson into MenusResponse. The single entries (login,
 * logout, profile and the others) are built in code, each with a fixed id, title name and icon
 * name.
 */
package app.home.menu

import android.content.res.Resources

import br.com.velrerix.data.network.model.home.menu.MenuItemResponse
import br.com.velrerix.data.network.model.home.menu.MenusResponse
import br.com.velrerix.vndvivendonovodeus.R

import com.google.gson.Gson

import java.io.IOException
import java.io.InputStream

class LocalMenuSource(private val resources: Resources) : MenuSource {
    override fun getMenus(): MenusResponse {

        val input: InputStream =
            resources.openRawResource(R.raw.menu)

        // If reading failed, readStreamAsString has returned null, and that null is what reaches
        // Gson here.
        return Gson().fromJson(input.readStreamAsString(), MenusResponse::class.java)
    }

    override fun getLoginItem(): MenuItemResponse {
        // Title and icon are plain strings rather than R references, so a misspelled name here is
        // not caught when the code is compiled.
        return MenuItemResponse(id = "login", titleStrId = "option_login", iconStrId = "ic_nav_login")
    }
    override fun getDeleteAccountItem(): MenuItemResponse  {
        return MenuItemResponse(id = "delete_account", titleStrId = "option_delete_account", iconStrId = "ic_trash_can")
    }
    override fun getProfileItem(): MenuItemResponse  {
        return MenuItemResponse(id = "profile", titleStrId = "navigation_drawer_profile_label", iconStrId = "ic_nav_profile")
    }
    override fun getJourneyItem(): MenuItemResponse  {
        return MenuItemResponse(id = "journey", titleStrId = "option_journey", iconStrId = "ic_menu_journey")
    }
    override fun getPrivacyPolicyItem(): MenuItemResponse  {
        return MenuItemResponse(id = "privacy_policy", titleStrId = "option_privacy_policy", iconStrId = "ic_menu_privacy_policy")
    }
    override fun getKidsItem(): MenuItemResponse  {
        return MenuItemResponse(id = "kids", titleStrId = "option_kids", iconStrId = "ic_menu_kids")
    }
    override fun getLogoutItem(): MenuItemResponse  {
        return MenuItemResponse(id = "logout", titleStrId = "option_logout", iconStrId = "ic_nav_logout")
    }
    override fun getCellsItem(): MenuItemResponse  {
        return MenuItemResponse(id = "cells", titleStrId = "option_cell", iconStrId = "ic_menu_cells")
    }

    /**
     * Sizes the buffer from available() and makes a single read call into it. The bytes are
     * decoded as UTF-8 by Kotlin's String(ByteArray). An IOException gives null instead of
     * propagating.
     */
    fun InputStream.readStreamAsString(): String? = try {
        val byteArray = ByteArray(available())
        read(byteArray, 0, byteArray.size)
        String(byteArray)
    } catch (e: IOException) {
        null
    }
}

package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData

/**
 * gender: "1" male, "2" female, "0" unknown.
 */
data class BindWechatRequest(val uid: String, val nickName: String, val openId: String,
                             val gender: String, val iconUrl: String) : BaseRequestData()

package com.tornetra.animal_elimination.push.bean

/**
 * cid: this device's id at the push service; type: which push service.
 */
class PushId(val cid: String?, val type: Int)

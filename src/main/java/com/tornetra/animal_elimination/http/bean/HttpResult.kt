package com.tornetra.animal_elimination.http.bean

/**
 * The reply of every API call: code 0 is success, message explains a failure.
 */
class HttpResult<T>(val code: Int, val message: String?, val data: T)

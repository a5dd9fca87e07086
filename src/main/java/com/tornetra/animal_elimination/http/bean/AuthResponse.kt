package com.tornetra.animal_elimination.http.bean

/**
 * The data of the WeChat binding reply; only its code and message are read.
 */
class AuthResponse

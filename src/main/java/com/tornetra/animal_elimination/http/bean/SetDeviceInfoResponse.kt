/*
 * The data of the device-info reply. originalChannel is null when the server omits it.
 */
package com.tornetra.animal_elimination.http.bean

class SetDeviceInfoResponse(val originalChannel: String?)

/*
 * Request body that carries an ecpm value plus the inherited signed header fields.
 */
package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData

data class UploadEcpmRequest(val ecpm: Int) : BaseRequestData() {
}

/*
 * Maps an hour of the day to a notification type. The default argument reads the current local
 * hour at call time, and a caller may pass any hour instead.
 */
package com.tornetra.animal_elimination.utils

import com.tornetra.animal_elimination.service.NotificationService
import java.util.Calendar

object DateTimeUtils {

    /**
     * The notification type for the hour of the day: a NotificationService.TYPE_* value, or 6
     * from 22:00 to 6:59.
     */
    fun getNotifyType(hour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)): Int {
        // For example, hour 10 gives TYPE_SIGN_IN_REWARD, while 22, 0 and 6 all fall to the else
        // branch and give 6.
        return when (hour) {
            in 7..8 -> NotificationService.TYPE_HARVEST_MORNING
            in 9..11 -> NotificationService.TYPE_SIGN_IN_REWARD
            in 12..13 -> NotificationService.TYPE_HARVEST
            in 14..16 -> NotificationService.TYPE_HARVEST_AFTERNOON
            in 17..18 -> NotificationService.TYPE_TRANSFER
            in 19..21 -> NotificationService.TYPE_LIMITED_BONUS
            else -> 6
        }
    }
}

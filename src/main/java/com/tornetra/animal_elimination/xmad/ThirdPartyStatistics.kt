package com.tornetra.animal_elimination.xmad

/**
 * Named to the ad SDK in SceneAdParams (thirdPartyStatistics) by its class; the app calls no
 * member.
 */
class ThirdPartyStatistics

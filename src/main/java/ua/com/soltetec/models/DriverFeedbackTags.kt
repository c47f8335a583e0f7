/*
 * Defines rating tags for a driver, each holding one bit of a flag mask, a string resource and a
 * positive or negative marker. Several tags are packed into one Int by OR-ing their flags.
 * fetchOptions turns such a mask back into the list of tags whose bits are set.
 */
package ua.com.soltetec.models

import ua.com.soltetec.client.R

/**
 * flag is a single bit, distinct for every tag except None, so tags combine freely. txtId is a
 * string resource id, and isPositive splits the tags into praise and complaints.
 */
enum class DriverFeedbackTags(val flag: Int, val txtId: Int, val isPositive: Boolean) {

	/**
	 * A zero flag can never pass the bit test in fetchOptions, so None is never returned from a
	 * mask.
	 */
	None                       (flag = 0,              txtId = 0,                                              isPositive = false),

	TheDriverWasLate           (flag = 0x0000_0001,    txtId = R.string.terms_tech_empty,                      isPositive = false),// Опоздал водитель
	TheDriverWasRude           (flag = 0x0000_0002,    txtId = R.string.terms_tech_empty,                      isPositive = false),// Водитель был груб
	SmellInTheCar              (flag = 0x0000_0004,    txtId = R.string.terms_tech_empty,                      isPositive = false),// Запах в машине
	CarCondition               (flag = 0x0000_0008,    txtId = R.string.ui_myTrips_details_tags_carState,      isPositive = false),// Состояние автомобиля
	TrafficViolation           (flag = 0x0000_0010,    txtId = R.string.terms_tech_empty,                      isPositive = false),// Нарушение ПДД
	ThereWasNoChange           (flag = 0x0000_0020,    txtId = R.string.terms_tech_empty,                      isPositive = false),// Сдачи не было
	DriverOverchargedMe        (flag = 0x0000_0040,    txtId = R.string.terms_tech_empty,                      isPositive = false),// Водитель взял с меня больше
	AnotherCarArrived          (flag = 0x0000_0080,    txtId = R.string.terms_tech_empty,                      isPositive = false),// Приехала другая машина
	 
	ThereWasNoTrip             (flag = 0x0000_0100,    txtId = R.string.ui_myTrips_details_tags_noTrip,        isPositive = false),// Поездки не было
	OtherServiceBrand          (flag = 0x0000_0200,    txtId = R.string.ui_myTrips_details_tags_adv,           isPositive = false),// Реклама другого бренда
	/**
	 * Bits 0x0400 and 0x0800 belong to no tag, so a mask holding only those bits yields an empty
	 * list.
	 */
	AStrangerInTheCar          (flag = 0x0000_1000,    txtId = R.string.ui_myTrips_details_tags_sbInCar,       isPositive = false),// Посторонний человек в машине
	TheCarIsInTerribleCondition(flag = 0x0000_2000,    txtId = R.string.ui_order_alerts_rate_tags_terribleCar, isPositive = false),// Машина в ужасном состоянии
	DriversWork                (flag = 0x0000_4000,    txtId = R.string.ui_myTrips_details_tags_driverWork,    isPositive = false),// Работа водителя,
	Application                (flag = 0x0000_8000,    txtId = R.string.ui_myTrips_details_tags_programm,      isPositive = false),// Работа приложения

	EverythingIsFine           (flag = 0x0001_0000,    txtId = R.string.ui_myTrips_details_tags_bestServ,      isPositive = true),// Всё хорошо
	ExemplaryDriver            (flag = 0x0002_0000,    txtId = R.string.ui_myTrips_details_tags_bestDr,        isPositive = true),// Образцовый водитель
	TheCarIsInPerfectCondition (flag = 0x0004_0000,    txtId = R.string.ui_myTrips_details_tags_bestCar,       isPositive = true),// Машина в идеальном состоянии
	HeroDriver                 (flag = 0x0008_0000,    txtId = R.string.ui_myTrips_details_tags_heroDriver,    isPositive = true),// Герой водитель
	ThankYou                   (flag = 0x0010_0000,    txtId = R.string.ui_myTrips_details_tags_thankYou,      isPositive = true),// Спасибо
	DidntDeliver               (flag = 0x0020_0000,    txtId = R.string.ui_myTrips_details_tags_didntDeliver,  isPositive = false),// Не доставил
	TakePayment                (flag = 0x0040_0000,    txtId = R.string.ui_myTrips_details_tags_takePayment,   isPositive = false),// Принял платеж
    ItsAlright                 (flag = 0x0080_0000,    txtId = R.string.ui_myTrips_details_tags_itsAlright,    isPositive = true),// Всё в норме
    ;

    companion object{
        // Получить список пояснений к оценке водителя
        fun fetchOptions(flagOption: Int): List<DriverFeedbackTags>{
            // A new list is built on every call, so callers may change it without touching shared
            // state.
            val list = mutableListOf<DriverFeedbackTags>()
            // A zero mask, or a negative one with bit 31 set, returns an empty list even when its
            // lower bits would match tags.
            if(flagOption > 0)
            for (opt in values()){
                // Any shared bit gives a positive AND result, and matches come out in declaration
                // order. For example, mask 0x0001_0004 yields SmellInTheCar then EverythingIsFine.
                if((opt.flag and flagOption) > 0){
                    list.add(opt)
                }
            }
            return list
        }
    }
}

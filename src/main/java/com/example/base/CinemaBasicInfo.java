/*
 * Holds one cinema's id, name, city, telephone and address in static fields behind static
 * accessors. No value is reset between cinemas, so a field a later parse leaves unset keeps the
 * earlier cinema's value.
 */
package com.example.base;

/**
 * The cinema of the latest showings answer. Static, so each parse replaces the previous cinema.
 */
public class CinemaBasicInfo {
	/**
	 * id and city have setters only in this class.
	 */
	private static String id;
	private static String name;
	private static String city;
	private static String telephone;
	private static String address;

	public static void setId(String id) {
		CinemaBasicInfo.id = id;
	}

	public static String getName() {
		return name;
	}

	public static void setName(String name) {
		CinemaBasicInfo.name = name;
	}

	public static void setCity(String city) {
		CinemaBasicInfo.city = city;
	}

	public static String getTelephone() {
		return telephone;
	}

	public static void setTelephone(String telephone) {
		CinemaBasicInfo.telephone = telephone;
	}

	public static String getAddress() {
		return address;
	}

	public static void setAddress(String address) {
		CinemaBasicInfo.address = address;
	}
}

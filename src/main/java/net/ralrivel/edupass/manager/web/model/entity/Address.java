package net.ralrivel.edupass.manager.web.model.entity;

import java.io.Serializable;

/**
 * Declares no constructors or accessors, so every field starts null.
 */
public class Address implements Serializable {
	//describes an address holder (e.g. shop)
	private String title;
	//first line of address (e.g. street)
	private String address;
	private String city;
	private String state;
	private String zipPostal;
	private String country;
}

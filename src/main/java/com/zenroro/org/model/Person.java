package com.zenroro.org.model;

/**
 * Reply type of Api.getPersonList; no caller reads its fields.
 */
public class Person {
}

package com.zenroro.model.base;

/**
 * Reply type of Api.myrank; no caller reads its fields.
 */
public class MyRank {
}

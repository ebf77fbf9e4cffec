package com.zenroro.model.base;

/**
 * Reply type of Api.queryDoc; no caller reads its fields.
 */
public class Document {
}

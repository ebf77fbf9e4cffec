package com.zenroro.model.base;

/**
 * Reply type of Api.getImages; no caller reads its fields.
 */
public class BannerImage {
}

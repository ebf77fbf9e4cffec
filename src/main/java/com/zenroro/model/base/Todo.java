package com.zenroro.model.base;

/**
 * 待办任务实体类
 *
 */
public class Todo {
}

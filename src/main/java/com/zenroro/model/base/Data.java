package com.zenroro.model.base;

import com.valronex.model.FormData;

/**
 * A server form as FormUtil parses it: the valronex FormData (formid, formfields, formviewfields,
 * formparams, comments, edit/commit flags, count).
 */
public class Data extends FormData {
}

package com.aspose.page.internal.font2;

/**
 * The Private DICT of a CFF font being written.
 */
class CffInfo extends PrivateDict {
}

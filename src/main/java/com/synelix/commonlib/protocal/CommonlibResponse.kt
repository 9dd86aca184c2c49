package com.synelix.commonlib.protocal

/**
 * The acps2 answer; its content is not read.
 */
class CommonlibResponse

package kr.pelnolia.playkeyboard.common.func.coroutines

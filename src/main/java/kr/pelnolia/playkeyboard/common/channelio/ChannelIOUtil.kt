package kr.pelnolia.playkeyboard.common.channelio

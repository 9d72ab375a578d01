package kr.pelnolia.playkeyboard.common.data.realm

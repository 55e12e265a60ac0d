package com.talleren.viewmodel

import com.google.gson.reflect.TypeToken
import com.talleren.data.model.response.TongitsMatchBean

/** Gson type token for a list of [TongitsMatchBean]. */
class TongitsMatchListType : TypeToken<List<TongitsMatchBean>>()

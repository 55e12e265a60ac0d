package com.talleren.data.model.response

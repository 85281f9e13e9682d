package com.obvizo.v2.core.common.utils.network.store

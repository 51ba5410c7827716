package com.belleto.mobile.data.network

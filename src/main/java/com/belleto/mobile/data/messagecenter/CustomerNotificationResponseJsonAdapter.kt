package com.belleto.mobile.data.messagecenter

package com.ixrevo.managers.bleManager.CoreBLE

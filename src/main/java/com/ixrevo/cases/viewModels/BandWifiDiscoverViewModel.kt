package com.ixrevo.cases.viewModels

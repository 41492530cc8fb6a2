[playlist]
NumberOfEntries=1
File1=${stream}
Title1=Radio Prueba
Length1=-1
Version=2
